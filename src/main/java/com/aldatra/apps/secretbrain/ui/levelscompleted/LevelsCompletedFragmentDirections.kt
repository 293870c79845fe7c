/*
 * Cannot be instantiated, because its constructor is private, and its companion object declares no
 * members.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted

class LevelsCompletedFragmentDirections private constructor() {
   companion object 
   
   }
