/*
 * A suspend function object that, when run in a scope, loads one voucher's details by id through
 * the vouchers view model.
 */
package vouchers

import invites.VouchersViewModel
import kotlinx.coroutines.CoroutineScope

/** Fetches the selected voucher's details from the server into the view model. */
class VoucherDetailsJob(private val viewModel: VouchersViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadVoucherDetails(id)
    }
}
