package app.taxonomy2.remote

import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomy

/**
 * Remote source of the whole category tree.
 */
interface TaxonomyRemote {
    suspend fun getTaxonomy(): RemoteTaxonomy
}
