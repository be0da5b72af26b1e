package network

class ApiService
