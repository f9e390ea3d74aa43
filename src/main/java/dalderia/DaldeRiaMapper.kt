/*
 * Converts a remote configuration record into the domain configuration model.
 */
package dalderia

import com.alrato.caldetia.data.dalderia.remotes.models.RemoteDaldeRiaConfig
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfig
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigState
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType

/**
 * Arguments are positional: the type is looked up by its value, the placeholder is passed through
 * unchanged, and the state is resolved by name.
 */
fun RemoteDaldeRiaConfig.toDomainConfig() = DaldeRiaConfig(
    DaldeRiaConfigType.getByValue(experienceConfigurationType),
    messagePlaceholder,
    DaldeRiaConfigState.valueOf(state)
)
