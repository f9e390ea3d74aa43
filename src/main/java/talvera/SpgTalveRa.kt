/*
 * Lays out three parts in a column: a back arrow at the top, a centred title and message filling
 * the remaining height, and a full-width button at the bottom. When neither callback is supplied,
 * both do nothing, since onReturnToHome falls back to handleBackPressed, whose default is an empty
 * lambda.
 */
package talvera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R

/**
 * Holding screen shown while in-store shopping is unavailable. The back arrow calls
 * handleBackPressed and the button calls onReturnToHome, which defaults to the same action.
 */
@Composable
fun SpgTalveRa(
    modifier: Modifier = Modifier,
    handleBackPressed: () -> Unit = {},
    onReturnToHome: () -> Unit = handleBackPressed,
) {
    // The 16dp padding insets all three parts, the arrow and the button included.
    Column(modifier = modifier.padding(16.dp)) {
        // The arrow's accessibility label is the close string, not a back string.
        IconButton(onClick = handleBackPressed) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.close),
            )
        }
        // weight(1f) gives this inner column all the height left after the arrow and the button,
        // which pushes the button to the bottom; Arrangement.Center then centres the texts in that
        // space.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.spg_holding_title),
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.spg_holding_message),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        Button(onClick = onReturnToHome, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.spg_holding_return_home))
        }
    }
}
