package com.zenrivo.seedsdk.util

/** Base of the app's file helpers (FileDeleter). */
open class FileUtils
