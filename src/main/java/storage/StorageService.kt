package storage

class StorageService
