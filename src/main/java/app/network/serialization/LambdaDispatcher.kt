/*
 * Routes one untyped argument to one of many small fixed behaviours, chosen by the integer given
 * at construction, so one class can serve as many different function values. Each branch casts the
 * argument to the type it expects and returns a result, or Unit for side-effect and no-op
 * branches. An argument of the wrong type makes the cast throw. Ids 0 to 28 have their own
 * branches, and every other id, negative ones included, falls into the last branch.
 */
package app.network.serialization

import android.content.Context
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.emptyPreferences
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import kotlinx.serialization.json.JsonBuilder
import loyalty.CardVariant
import theme.AppColors

// Dispatches to one of several small callbacks, selected by [id].
class LambdaDispatcher(val id: Int) : (Any?) -> Any? {
    /**
     * Branches 0 to 3, 5, 11 to 14 and 16 ignore p1 and return a fixed value, so any argument,
     * null included, is accepted there.
     */
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> return emptyPreferences()
            1 -> return emptyPreferences()
            2 -> return emptyPreferences()
            3 -> return Item.serializer()
            4 -> return (p1 as BucketItemsRow).isManufacturer()
            5 -> return Unit
            // Branches 6 and 7 build views and need p1 to be a Context; branch 7 always uses
            // CardVariant.NORMAL.
            6 -> return GenericErrorView(p1 as Context)
            7 -> return LoyaltyCardView(p1 as Context, cardVariant = CardVariant.NORMAL)
            8 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            // Branches 9 and 10 return the argument unchanged but still require it to be an Int.
            9 -> return p1 as Int
            10 -> return p1 as Int
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> {
                // Dashed line from the origin to the far corner of the drawing area
                with(p1 as DrawScope) {
                    val path = Path()
                    // The path starts at (0,0), the top-left corner, so on a 200x100 area the line
                    // runs to (200,100).
                    path.lineTo(size.width, size.height)
                    drawPath(
                        path,
                        AppColors.dashedLineColor,
                        style = Stroke(
                            width = 2.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(15.0f, 15.0f), 0.0f)
                        )
                    )
                }
                return Unit
            }
            16 -> return Unit
            // Branches 17 to 25 accept a null violation. Null yields false because null never
            // equals an enum value; otherwise the result is true only when the field matches the
            // named AddressField.
            17 -> return (p1 as AddressViolation?)?.field == AddressField.PHONE_COUNTRY_CODE
            18 -> return (p1 as AddressViolation?)?.field == AddressField.PHONE_NUMBER
            19 -> return (p1 as AddressViolation?)?.field == AddressField.NAME
            20 -> return (p1 as AddressViolation?)?.field == AddressField.NAME
            21 -> return (p1 as AddressViolation?)?.field == AddressField.STATE
            22 -> return (p1 as AddressViolation?)?.field == AddressField.EMAIL
            23 -> return (p1 as AddressViolation?)?.field == AddressField.EMAIL
            24 -> return (p1 as AddressViolation?)?.field == AddressField.STATE
            25 -> return (p1 as AddressViolation?)?.field == AddressField.STATE
            26 -> return (p1 as Wc.ValueHolder).value
            // Branch 27, branch 28 and the else branch hand the builder to a model class's
            // configureJson and return whatever that call returns.
            27 -> return PushNotificationsSettings.configureJson(p1 as JsonBuilder)
            28 -> return UserData.configureJson(p1 as JsonBuilder)
            else -> return UserSettings.configureJson(p1 as JsonBuilder)
        }
    }
}
