package richtext

/** The alignment that the paddings of one line-break run share. */
class AlignmentHolder(val alignment: Alignment = Alignment.Left)
