package ru.fenridex.scpreader.monetization.purchase

/**
 * Reported when the billing service disconnects after setup; carries no message or cause.
 */
class BillingServiceDisconnectedException : IllegalStateException()
