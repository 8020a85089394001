/*
 * Groups the home-screen sections into one object; as a plain class it gets no generated equals,
 * copy or toString.
 */
package co.prirovex.mobile.data.model

/**
 * Every property is nullable and var, so a missing section stays null and each one needs a null
 * check.
 */
class HomeScreenDataResult(
    var quickStart: QuickStartResult?,
    var sosOfThe: SOSOfTheDayModel?,
    var myActivities: List<MyActivitiesList>?,
    var popup: PopupModel?,
    var interestProgram: String?,
    var interestActiveMeditation: String?,
    var subscriptionDetails: SubscriptionDetails?,
    var interest: InterestData?,
    var interestActiveType: String?
)
