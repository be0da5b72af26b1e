package config

class ConfigRepository
