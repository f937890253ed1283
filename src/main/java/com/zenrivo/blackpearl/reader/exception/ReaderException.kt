package com.zenrivo.blackpearl.reader.exception

/** A failure of the reader itself (as opposed to the network), told apart by ReaderViewModel. */
class ReaderException(message: String? = null) : Exception(message)
