package J7

class ConfigReader
