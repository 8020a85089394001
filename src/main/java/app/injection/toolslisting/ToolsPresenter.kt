/*
 * Marker interface tying the tools-list presenter to the shared BasePresenter contract.
 */
package app.injection.toolslisting

import app.injection.base.BasePresenter

interface ToolsPresenter : BasePresenter
