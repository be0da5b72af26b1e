package cc

import qa.F_2

/** The view-model keys of an activity, by class name. */
class b_2(val keys: F_2<String, Boolean>)
