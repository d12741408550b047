package com.dorrovo.quachatho.data.models

/**
 * Response body of NetworkService.moreApps; no field of it is read.
 */
class MoreApps
