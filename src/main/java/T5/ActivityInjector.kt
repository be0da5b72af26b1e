package T5

/** The activity component as the injector of its PaymentSerializerW screen. */
interface PaymentSerializerW

interface ActivityInjector : PaymentSerializerW
