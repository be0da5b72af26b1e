/*
 * Supplies the payment serializers on demand, one per id, as lambdas, so each is built only when
 * first asked for. The sealed serializer for PaymentDetails pairs each subclass with a serializer
 * by position, so its two arrays must keep the same length and order. The three outcome singletons
 * also get OutcomeSerializer, which writes an empty object and always reads back the one shared
 * instance.
 */
package initializers

import app.checkout.payment.AwaitActionAction
import app.checkout.payment.BcmCard
import app.checkout.payment.BcmMobile
import app.checkout.payment.Charity
import app.checkout.payment.StoredCreditCard
import app.checkout.payment.ThreeDS
import app.checkout.payment.Twint
import app.checkout.payment.Vipps
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.encoding.CompositeDecoder
import kotlin.reflect.KClass
import payment.ErrorOutcome
import payment.ErrorSerializer
import payment.PaymentDetails
import payment.RetryOutcome
import payment.TimeOutOutcome
import payment.UserAbortOutcome

/**
 * Builds the serializers of the payment steps and outcomes: 11 is PaymentDetails (every step and
 * outcome under its serial name), 12-14 the Retry, TimeOut and UserAbort singletons.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
class LazyInitializer(private val id: Int) : () -> KSerializer<*> {
    /**
     * Any id other than 11, 12 or 13 returns the UserAbort serializer, with no error for an
     * unexpected id.
     */
    override fun invoke(): KSerializer<*> = when (id) {
        // A new PaymentDetails subclass must go into both arrays at the same index;
        // SealedClassSerializer throws when the arrays differ in length or two subclasses share a
        // serial name.
        11 -> SealedClassSerializer<PaymentDetails>(
            "payment.PaymentDetails", PaymentDetails::class,
            arrayOf<KClass<out PaymentDetails>>(ErrorOutcome::class, RetryOutcome::class, TimeOutOutcome::class, UserAbortOutcome::class, AwaitActionAction::class, BcmCard::class,
                BcmMobile::class, Charity::class, StoredCreditCard::class, ThreeDS::class, Twint::class, Vipps::class),
            arrayOf<KSerializer<out PaymentDetails>>(ErrorSerializer.INSTANCE, RetryOutcome.INSTANCE.serializer() as KSerializer<RetryOutcome>, TimeOutOutcome.INSTANCE.serializer() as KSerializer<TimeOutOutcome>,
                UserAbortOutcome.INSTANCE.serializer() as KSerializer<UserAbortOutcome>,
                AwaitActionAction.serializer(), BcmCard.serializer(), BcmMobile.serializer(), Charity.serializer(), StoredCreditCard.serializer(),
                ThreeDS.serializer(), Twint.serializer(), Vipps.serializer()),
        )
        // These outcome serializers are separate from the ones in the sealed serializer above and
        // use the short serial names given here.
        12 -> OutcomeSerializer("Retry", RetryOutcome.INSTANCE)
        13 -> OutcomeSerializer("TimeOut", TimeOutOutcome.INSTANCE)
        else -> OutcomeSerializer("UserAbort", UserAbortOutcome.INSTANCE)
    }
}

/** A stateless outcome: written as an empty object, read back as its one instance. */
class OutcomeSerializer<T : Any>(name: String, private val instance: T) : KSerializer<T> {
    /**
     * The descriptor has no elements, so the encoded form is an empty structure, {} in JSON.
     */
    override val descriptor = buildClassSerialDescriptor(name)
    /**
     * The value is ignored, so every value of T encodes the same.
     */
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {}
    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        // Reads element indices until DECODE_DONE so the structure is fully consumed before
        // decodeStructure closes it; nothing is stored.
        while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        // Always returns the shared instance, so identity checks against it still hold after a
        // round trip.
        instance
    }
}
