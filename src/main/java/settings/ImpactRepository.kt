package settings

typealias ImpactRepository = AppSettings
