package onboarding

/** The dashboard's onboarding state under the package the dashboard fragment imports. */
typealias OnBoardingPrefs = app.onboarding.OnBoardingPrefs
