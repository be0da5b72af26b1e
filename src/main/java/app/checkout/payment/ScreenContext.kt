package app.checkout.payment

import dao.AnalyticsSender
import dao.LocalRepository
import storage.SecureStorage

/** What the checkout screens share: analytics, the local repository and secure storage. */
class ScreenContext(val analyticsSender: AnalyticsSender, val localRepository: LocalRepository, val secureStorage: SecureStorage)
