/*
 * Shapes for a course list reply: Response wraps the list of Course records.
 */
package com.ixbedor.exam.esthetician.network.model.courses

object Courses {
    data class Response(
        val courses: List<Course>
    )

    data class Course(
        val id: Int,
        val name: String,
        val sub: String,
        val main: Boolean,
        val sort: Int
    )
}
