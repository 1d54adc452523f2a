package app.bririvan

/** A progress picture could not be created. */
open class PictureException : Exception()

/** The free limit of progress pictures is reached: no new picture is needed. */
class NoUploadNeededException : PictureException()
