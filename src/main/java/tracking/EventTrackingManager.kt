package tracking

class EventTrackingManager
