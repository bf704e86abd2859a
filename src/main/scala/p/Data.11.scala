package p

object Data {
  trait Token

  // This represents an axis aligned rectangle in 2D, with double precision, 
  // denoted by its coordinates of its top left corner (x,y) and its extent (w,h)
  case class DRectangle2D(xy: (Double,Double), wh: (Double,Double)) extends Token

  /**
   * Sealed: new arc kinds can only be added in this file, and a match that misses one draws an
   * exhaustiveness warning.
   */
  sealed trait DArcType extends Token

  /** open arc ⌢ (not involving the center). */
  case object DARC_OPEN extends DArcType

  /** Segment ⌓ involving the center. */
  case object DARC_CHORD extends DArcType

  /** Arc involving the center. */
  case object DARC_ROUND extends DArcType
  
  /**
   * Sealed, so a match must cover every status, including Stopped, which overlaps Ready and Paused
   * at position 0.
   */
  sealed trait DMediaPlayerStatus extends Token
  case object DMStatusUnknown extends DMediaPlayerStatus
  case object DMStatusReady extends DMediaPlayerStatus
  case object DMStatusPlaying extends DMediaPlayerStatus
  case object DMStatusStalled extends DMediaPlayerStatus
  case object DMStatusPaused extends DMediaPlayerStatus
  /** Stopped = "ready or paused and at position 0" */
  case object DMStatusStopped extends DMediaPlayerStatus
  case object DMStatusHalted extends DMediaPlayerStatus
  case object DMStatusDisposed extends DMediaPlayerStatus
  
  object Input {
    /**
     * Only an alias, so any Double is accepted as Pix.
     */
    type Pix = Double

    // client messages

    trait ClientMessage
    /** clientTime is millis since epoch in the client, saved when the
      * message was created by the client
      */
    case class ClientMessageClose(clientTime: Long, reason: String, code: Int) extends ClientMessage

    /** clientTime is millis since epoch in the client, saved when the
      * message was created by the client
      */
    case class ClientMessageInput(clientTime: Long, input: List[InputToken], stats: Map[String, Double]) extends ClientMessage
    
    // client infos

    case class ClientInfo(
      browserURL: String,
      respath: String,
      browserWidth: Pix,
      browserHeight: Pix,
      dark: Boolean,
      pixelRatio: Double, // logical screen pixels -> physical device pixel
      isMobile: Boolean,
      language: String, // one of languages
      languages: List[String],
      cookies: String,
      websocketCookies: Map[String, String] = Map(),
      headers: Map[String, Seq[String]] = Map(),
      remoteAddr: String = ""
    )

    object ClientInfo {
      /**
       * Widens w and h to Pix. Every other field is neutral: empty URL, respath and cookies, ratio
       * 1.0, light mode, not mobile, and language kept inside languages.
       */
      def byExpansion(w: Int, h: Int): ClientInfo = ClientInfo("", "", w, h, false, 1.0, false, "en-GB", List("en-GB"), "")
      val minimal = byExpansion(100, 100)
    }

    case class FileInfo(name: String, size: Long, objectURL: String)

    // input token

    trait InputToken

    case class SelectedFiles(nodeID: Long, files:List[FileInfo]) extends InputToken

    case class FileDropHover(nodeID: Long, types: List[String]) extends InputToken

    case class UploadProgress(nodeID: Long, progress: Double) extends InputToken

    // internal commands
    case class CommandResult(id: Int, result: String) extends InputToken

    // signals
    case class ChangedSize(width: Pix, height: Pix) extends InputToken
    case class ChangedPixelRatio(ratio: Double) extends InputToken
    case class ChangedDarkMode(dark: Boolean) extends InputToken
    case class UpdateCookies(cookies: String) extends InputToken

    /**
     * Codes are plain Bytes, so any Byte type-checks as a button. Middle is 1 and primary is 3, so
     * the numeric order does not follow button importance.
     */
    type MouseButton = Byte
    final val MouseButtonMiddle: MouseButton = 1
    final val MouseButtonNone:MouseButton = 2
    final val MouseButtonPrimary: MouseButton = 3
    final val MouseButtonSecondary: MouseButton = 4
}
}
