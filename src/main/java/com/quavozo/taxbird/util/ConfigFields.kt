/*
 * Names the config keys for the support, terms, privacy and FAQ links and the support email.
 */
package com.quavozo.taxbird.util

object ConfigFields {
    const val TB_SUPPORT_URL = "SupportURL"
    const val TB_SUPPORT_EMAIL = "SupportEmail"
    const val TB_TERMS_URL = "EndUserAgreementURL"
    const val TB_PRIVACY_URL = "PrivacyURL"
    const val TB_FAQ_URL = "FaqURL"
}
