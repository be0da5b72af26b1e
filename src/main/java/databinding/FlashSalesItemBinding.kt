package databinding

/** The flash-sale card's binding, under the name the favourites list uses. */
typealias FlashSalesItemBinding = bindings.FlashSalesItemBinding
