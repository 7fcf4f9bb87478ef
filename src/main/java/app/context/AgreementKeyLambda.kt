package app.context

// Known keys are matched, but no action is taken for any of them.
val AgreementKeyLambda = { key: String ->
    when (key) {
        "user_agreement" -> {
        }
        "privacy" -> {
        }
        "vip_subscribe" -> {
        }
        "vip_terms" -> {
        }
        else -> {

        }
    }
}
