package nl.ralrenix.model

/**
 * The season shown on the membership card.
 */
class SeasonInfo {
  var title = ""
  var seasonDate = ""
}
