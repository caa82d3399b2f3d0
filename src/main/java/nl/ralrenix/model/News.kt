/*
 * Holds a news item: an id string plus four DefaultData fields, each starting as an empty
 * DefaultData().
 */
package nl.ralrenix.model

import java.util.Date
import nl.alverex.model.DefaultData

class News {
  var _id = ""
  var title: DefaultData = DefaultData()
  var overview_image: DefaultData = DefaultData()
  var dynamic_content: DefaultData = DefaultData()
  var publish_date: DefaultData = DefaultData()
}
