package ru.fenridex.scpreader.ui.adapter

// Общий тип элементов списков для делегатов адаптеров, чтобы не использовать Any.
// Никаких публичных методов не содержит.
interface MyListItem
