/*
 * Holds only the path prefix of the encoded testing endpoints.
 */
package com.ixbedor.exam.esthetician.network.api

private const val COUNTER_ENCODE = "api/testings"
