package actions

import content.ContentController

/** An action of [controller]; [kind] says which. */
class ContentAction(val controller: ContentController, val kind: Int)
