/*
 * Any ActivityInjector is also an OnboardingActivityInjector; neither declares members.
 */
package p5

/** The activity component as the injector of its Onboarding screen. */
interface OnboardingActivityInjector

interface ActivityInjector : OnboardingActivityInjector
