/*
 * Marker presenter contract for community search that adds nothing to BasePresenter.
 */
package app.community.search.inject

import app.injection.base.BasePresenter

interface CommunitySearchContract : BasePresenter
