/*
 * Pairs a course record with a mutable flag marking whether it is active.
 */
package com.ixbedor.exam.esthetician.module.register.holder

import com.ixbedor.exam.esthetician.core.database.model.CourseModel

data class CourseViewHolderState(
	var isActive: Boolean = false,
	val data: CourseModel,
)
