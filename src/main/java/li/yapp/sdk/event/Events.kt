package li.yapp.sdk.event

/** Asks the screens to reload; showUpdateMessage tells whether to say so to the user. */
class YLReloadFragmentEvent(val showUpdateMessage: Boolean)

/** Favorites were saved. */
class YLFavoriteSaveDoneEvent

/** The coupons shown in advance need a reload. */
class YLReloadCouponFragmentEvent

/** An action-use link was run from the router; isCancelled tells whether it closes as a cancel. */
class YLRouterActionUseEvent(val isCancelled: Boolean)

/** A stamp card (TelreTor) link was tapped; isCancelled is true when it led nowhere. */
class YLTelreTorClickEvent(val isCancelled: Boolean)

/** The stamp card (TelreTor) dialog closed; isCancelled tells whether it closed as a cancel. */
class YLCloseTelreTorDialogEvent(val isCancelled: Boolean)
