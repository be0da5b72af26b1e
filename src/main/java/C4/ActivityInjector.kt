/*
 * Empty marker types; ActivityInjector extends the CharityDocuments injector, so implementers
 * satisfy both.
 */
package C4

/** The activity component as the injector of its CharityDocuments screen. */
interface CharityDocumentsActivityInjector

interface ActivityInjector : CharityDocumentsActivityInjector
