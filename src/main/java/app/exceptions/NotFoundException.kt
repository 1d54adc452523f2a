package app.exceptions

import app.core.AppError

/** The server does not know the user id the request named (HTTP 404). */
class NotFoundException : AppError(null)
