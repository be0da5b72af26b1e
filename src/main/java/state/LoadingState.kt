package state

/** Whether a screen is waiting for the server. */
class LoadingState(val isLoading: Boolean)
