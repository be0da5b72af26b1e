/*
 * Empty interfaces; ActivityInjector extends the LocationPicker one and adds nothing.
 */
package j5

/** The activity component as the injector of its LocationPicker screen. */
interface LocationPickerActivityInjector

interface ActivityInjector : LocationPickerActivityInjector
