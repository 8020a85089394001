/*
 * Declares the country code presenter type, adding nothing to BasePresenter.
 */
package app.countrycode

import app.injection.base.BasePresenter

interface CountryCodePresenter : BasePresenter
