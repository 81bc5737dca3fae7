package com.quavitor.analytics.core

/**
 * An argument the client cannot work with, such as an empty API key or server URL.
 */
class ValueException(message: String) : RuntimeException(message)

/**
 * A call that needs a registered installation was made before the registration completed.
 */
class NotRegisteredException : RuntimeException("The installation of the application is not registered.")

/**
 * The billing client was used before its connection finished.
 */
class BillingNotInitializedException : RuntimeException("Google Billing is not initialized.")
