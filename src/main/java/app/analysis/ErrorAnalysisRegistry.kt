package app.analysis

import app.errors.ErrorAnalysisModule

/**
 * Registry holding the error analysis module, shared through a single instance
 */
class ErrorAnalysisRegistry {

  companion object {
    @JvmStatic
    val instance = ErrorAnalysisRegistry()
  }

  /**
   * Stays null until setErrorAnalysisModule is called; each later call replaces the held module.
   */
  private var errorAnalysisModule: ErrorAnalysisModule? = null

  fun setErrorAnalysisModule(errorAnalysisModule: ErrorAnalysisModule) {
    this.errorAnalysisModule = errorAnalysisModule
  }

}
