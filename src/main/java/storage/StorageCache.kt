package storage

class StorageCache
