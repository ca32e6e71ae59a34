// Names SectionLoader gives material3's sheet pieces: DeviceSource is the sheet state
// (SheetStateRef), SectionState the value a sheet rests at (SheetValue).
package app.core

typealias DeviceSource = SheetStateRef

typealias SectionState = SheetValue
