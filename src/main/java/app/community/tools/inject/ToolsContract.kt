package app.community.tools.inject

import app.injection.base.BasePresenter

/**
 * Presenter contract for tools, with no members beyond BasePresenter.
 */
interface ToolsContract : BasePresenter
