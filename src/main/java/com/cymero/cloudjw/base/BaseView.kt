/*
 * Marker type with no members, so implementing it adds no obligations.
 */
package com.cymero.cloudjw.base

interface BaseView
