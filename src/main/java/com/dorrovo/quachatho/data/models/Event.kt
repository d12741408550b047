package com.dorrovo.quachatho.data.models

/**
 * EventBus messages posted between screens.
 */
enum class Event {
    RELOAD_RABBIT_DATA,
    RELOAD_TYPE_DATA,
    SIGN_OUT
}
