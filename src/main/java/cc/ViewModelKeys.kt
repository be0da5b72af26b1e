package cc

import qa.ReadOnlyMap

/** The view-model keys of an activity, by class name. */
class ViewModelKeys(val keys: ReadOnlyMap<String, Boolean>)
