// Stand-in for the Tealium SDK, which no registry here serves: the visitor id is made once per
// instance, 32 random hex characters.
package com.tealium.library

import java.util.UUID

class DataSources {
    val visitorId: String = UUID.randomUUID().toString().replace("-", "")
}
