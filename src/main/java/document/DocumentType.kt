package document

/** The charity document a link in the order detail opens. */
enum class DocumentType { PICKUP_DOCUMENT, MANIFEST }
