package vouchers

import invites.InviteService
import kotlinx.coroutines.CoroutineScope

/** Fetches the selected voucher's details from the server into the view model. */
class VoucherDetailsJob(private val viewModel: InviteService, private val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadVoucherDetails(id)
    }
}
